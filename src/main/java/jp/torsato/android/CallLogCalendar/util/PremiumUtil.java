/*
 * Reports premium status by comparing the running app's package name with two fixed names, so the
 * status depends only on which package the app runs as.
 */
package jp.torsato.android.CallLogCalendar.util;

import android.app.Application;

import javax.inject.Inject;

public class PremiumUtil {

    private final static String PREMIUM_PACKAGE_NAME =
            "jp.torsato.android.CallLogCalendar";

    private final static String PREMIUM_PACKAGE_NAME_DEV =
            "jp.torsato.android.CallLogCalendar.dev";

    @Inject
    Application mContext;

    public PremiumUtil(Application context) {

        mContext = context;
    }

    public boolean isPremium() {
        return (PREMIUM_PACKAGE_NAME.equals(mContext.getPackageName()) ||
                PREMIUM_PACKAGE_NAME_DEV.equals(mContext.getPackageName()));
    }
}
