// Stand-in for the GrowingIO marker annotation on tracked callbacks; it has no effect.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
