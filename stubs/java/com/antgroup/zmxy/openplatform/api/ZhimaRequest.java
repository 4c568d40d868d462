/*
 * Stand-in for the Zhima (zmxy) open platform SDK's request type (the vendor SDK could not be had;
 * the identity service is not rebuilt): what a Zhima client needs to send any of the certification
 * requests, namely the API method name and the parameters that were set (unset ones left out).
 */
package com.antgroup.zmxy.openplatform.api;

import java.util.Map;

public interface ZhimaRequest {

    String getApiMethodName();

    Map<String, String> getTextParams();
}
