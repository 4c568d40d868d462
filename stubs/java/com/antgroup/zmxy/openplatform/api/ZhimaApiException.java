/*
 * Stand-in for the Zhima (zmxy) open platform SDK's ZhimaApiException (the vendor SDK could not be
 * had; the identity service is not rebuilt): the checked exception a Zhima client throws when a
 * request cannot be made or answered.
 */
package com.antgroup.zmxy.openplatform.api;

public class ZhimaApiException extends Exception {

    public ZhimaApiException(String message) {
        super(message);
    }

    public ZhimaApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
