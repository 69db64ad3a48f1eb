// Stand-in for the customer-service SDK's setup callback: a(String) is told the client id on success,
// a(int, String) an error code and message.
package com.meiqia.core.c;

public interface l {

    void a(String clientId);

    void a(int code, String message);
}
