package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

/**
 * Base of every request bean. The path is transient so that Gson (used to turn the bean into form
 * fields) leaves it out.
 */
public class Bean {
    private transient PathsEnum pathsEnum;

    public Bean(PathsEnum pathsEnum) {
        this.pathsEnum = pathsEnum;
    }

    public PathsEnum getPathsEnum() {
        return pathsEnum;
    }
}
