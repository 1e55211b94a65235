/*
 * Adapts callbacks from the platform search layer into listener calls on the owning PoiSearch,
 * reading that owner's fields directly at each call. Only three hooks act: a(String) and b(String)
 * parse a non-empty payload into a PoiResult, d(String) parses a detail payload, and a(int) turns
 * a numeric code into an error result; the other hooks ignore their input. Every delivering hook
 * needs the owner's b to be non-null, and all of them except b(String) also stay silent while the
 * owner's c is true.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult$ERRORNO;

class PoiSearch$a implements com.baidu.platform.comapi.search.b_2 {

    /**
     * Owning search, set once by the constructor, whose c, b, g, e and a fields are read on every
     * callback.
     */
    final PoiSearch a;

    PoiSearch$a(PoiSearch search) {
        a = search;
    }

    public void l(String s) {

    }

    public void m(String s) {

    }

    /**
     * A null or empty payload is dropped, so the listener gets no call at all for it.
     */
    public void a(String s) {
        if (!a.c && s != null && s.length() > 0 && a.b != null) {
            a.b.onGetPoiResult(c.a(s, a.g, a.a.b()));
        }

    }

    public void f(String s) {

    }

    /**
     * Codes outside the five listed leave errorno null, so no callback fires; for example, code 11
     * yields RESULT_NOT_FOUND, while code 3 yields nothing here.
     */
    public void a(int i) {
        if (!a.c) {
            SearchResult$ERRORNO errorno = null;
            switch (i) {
                case 500:
                    errorno = SearchResult$ERRORNO.KEY_ERROR;
                    break;
                case 2:
                    errorno = SearchResult$ERRORNO.NETWORK_ERROR;
                    break;
                case 107:
                    errorno = SearchResult$ERRORNO.PERMISSION_UNFINISHED;
                    break;
                case 8:
                    errorno = SearchResult$ERRORNO.NETWORK_TIME_OUT;
                    break;
                case 11:
                    errorno = SearchResult$ERRORNO.RESULT_NOT_FOUND;
                    break;
            }

            if (errorno != null && a.b != null) {
                // The owner's e chooses the listener method for the error: 4 sends it to the
                // detail callback, and any other value sends it to the plain result callback.
                if (a.e == 4) {
                    a.b.onGetPoiDetailResult(new PoiDetailResult(errorno));
                } else {
                    a.b.onGetPoiResult(new PoiResult(errorno));
                }
            }
        }

    }

    public void g(String s) {

    }

    public void h(String s) {

    }

    /**
     * Unlike a(String), this path delivers without checking the owner's c.
     */
    public void b(String s) {
        if (s != null && s.length() > 0 && a.b != null) {
            a.b.onGetPoiResult(c.a(s));
        }

    }

    public void d(String s) {
        if (!a.c && s != null && s.length() > 0 && a.b != null) {
            PoiDetailResult result = new PoiDetailResult();
            // A payload that result.a rejects is reported as RESULT_NOT_FOUND rather than dropped.
            if (result.a(s)) {
                a.b.onGetPoiDetailResult(result);
            } else {
                a.b.onGetPoiDetailResult(new PoiDetailResult(SearchResult$ERRORNO.RESULT_NOT_FOUND));
            }
        }

    }

    public void c(String s) {
    }

    public void j(String s) {

    }

    public void i(String s) {

    }

    public void k(String s) {

    }

    public void e(String s) {

    }
}
