package com.lorretra.manridyblelib.network.Bean.ResponseBean;

/**
 * Common base of response data beans.
 */
public class DATABean {
}
