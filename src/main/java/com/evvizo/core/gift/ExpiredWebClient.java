package com.evvizo.core.gift;

/**
 * The rate-coupon list page (kind "3").
 */
public class ExpiredWebClient extends EffectWebClient {

    public ExpiredWebClient(FragmentGiftExpired fragment) {
        super(fragment, "3");
    }
}
