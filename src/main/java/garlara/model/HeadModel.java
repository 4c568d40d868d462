/*
 * Holds the request head fields; only url has a getter, and the others are filled through setters.
 */
package garlara.model;

/**
 * The head of every request: where it goes and which interface method it calls.
 */
public class HeadModel {
    /**
     * JSONHelper's Gson writes fields under their own names, so when serialised with it, url
     * becomes the key that Communication.sendMessage reads as the request address.
     */
    private String url;
    private String key;
    private String appName;
    private String interfaceVersion;
    private String version;
    private String interfaceMethod;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setInterfaceVersion(String interfaceVersion) {
        this.interfaceVersion = interfaceVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setInterfaceMethod(String interfaceMethod) {
        this.interfaceMethod = interfaceMethod;
    }
}
