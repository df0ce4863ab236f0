// Stand-in for the location SDK's exception (the SDK is not served).
package com.loc;

public class j extends Exception {
    public j(String message) {
        super(message);
    }
}
