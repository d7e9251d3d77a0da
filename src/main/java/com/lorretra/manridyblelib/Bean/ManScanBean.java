/*
 * Holds one long, changeTimer, which starts at zero and has plain get and set access.
 */
package com.lorretra.manridyblelib.Bean;

public class ManScanBean {
        private long changeTimer = 0;

        public long getChangeTimer() {
            return changeTimer;
        }

        public void setChangeTimer(long changeTimer) {
            this.changeTimer = changeTimer;
        }
    }
