// Stand-in for the Baidu search SDK's SearchResult: base of the search results, with the error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    /**
     * Only three of the SDK's error codes exist in this stub.
     */
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD }

    public ERRORNO error;

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
