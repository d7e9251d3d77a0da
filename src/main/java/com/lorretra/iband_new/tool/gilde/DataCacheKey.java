/*
 * A Glide cache key built from a source key and a signature; GlideTool uses it to rebuild the
 * disk-cache key of a URL. Equality, hash code and the disk digest all use both parts, with
 * sourceKey first and signature second.
 */
package com.lorretra.iband_new.tool.gilde;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class DataCacheKey implements Key {
        private final Key signature;
        private final Key sourceKey;

        public DataCacheKey(Key sourceKey, Key signature) {
            this.sourceKey = sourceKey;
            this.signature = signature;
        }


        public Key getSourceKey() {
            return sourceKey;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof DataCacheKey) {
                DataCacheKey other = (DataCacheKey) o;
            // Both fields are dereferenced without null checks, so neither may be null.
            return sourceKey.equals(other.sourceKey)
                    && signature.equals(other.signature);
        }
        return false;
    }

        @Override
        public int hashCode() {
            int result = sourceKey.hashCode();
            // Combines the two hashes with multiplier 31, consistent with equals.
            result = 31 * result + signature.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "DataCacheKey{"
                    + "sourceKey=" + sourceKey
                    + ", signature=" + signature
                    + '}';
        }


        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The order matters: the digest, and so the cache file name, changes if signature is
            // fed before sourceKey.
            sourceKey.updateDiskCacheKey(messageDigest);
            signature.updateDiskCacheKey(messageDigest);
        }
    }
