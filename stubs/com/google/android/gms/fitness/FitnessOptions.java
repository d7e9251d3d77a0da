// Stand-in for Google Fit's FitnessOptions (play-services-fitness, not served; plain stand-in for the cloud API): the Fit scopes to ask for.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The data types and access (read or write) an app needs, as a sign-in extension: its implied
 * scopes are the Fit OAuth scopes of those types, which GoogleSignIn.hasPermissions checks
 * against the account's granted scopes and requestPermissions asks for.
 */
public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Set<String> scopes;

    private FitnessOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return GoogleSignInOptionsExtension.FITNESS;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("scopes", new ArrayList<>(scopes));
        return bundle;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        List<Scope> list = new ArrayList<>();
        for (String scope : scopes) list.add(new Scope(scope));
        return list;
    }

    public static final class Builder {
        private final Set<String> scopes = new LinkedHashSet<>();

        /** Write access implies read access, as in the Fit scopes. */
        public Builder addDataType(DataType dataType, int access) {
            if (access != ACCESS_READ && access != ACCESS_WRITE) throw new IllegalArgumentException("Invalid access " + access);
            scopes.add(dataType.getScope(access == ACCESS_WRITE));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new LinkedHashSet<>(scopes));
        }
    }
}
