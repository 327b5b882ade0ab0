// Stand-in for OkGo 2.x's PostRequest: a POST with a JSON or multipart body.
package com.lzy.okgo.request;

public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url, "POST");
    }
}
