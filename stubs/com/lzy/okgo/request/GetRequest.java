// Stand-in for OkGo 2.x's GetRequest: a GET of its URL.
package com.lzy.okgo.request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url, "GET");
    }
}
