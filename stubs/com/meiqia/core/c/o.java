// Stand-in for the customer-service SDK's device-token callback: a() on success, a(int, String) an
// error code and message.
package com.meiqia.core.c;

public interface o {

    void a();

    void a(int code, String message);
}
