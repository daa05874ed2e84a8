/*
 * Callback through which HttpAsyncTask hands a fetched response body to its caller.
 */
package com.solletec.bettingtips;

public interface AsyncResponse {
    void processFinish(String output);
}
