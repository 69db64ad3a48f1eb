/*
 * Returns a Context whose resources use the given language on API 24 and later. Older versions get
 * the same context back unchanged.
 */
package com.braredex.jinshiliuxue.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleUtils {

    public static Context updateLocale(Context context, String language) {
        if (Build.VERSION.SDK_INT >= 24) {
            context = createLocaleContext(context, language);
        }
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context ctx, String languageName) {
        Resources res = ctx.getResources();
        // Only a language code is set, with no country or region.
        Locale locale = new Locale(languageName);
        Configuration configuration = res.getConfiguration();
        configuration.setLocale(locale);
        // Sets both the primary locale and a one-entry locale list, so lookups that use the list
        // resolve to the same language.
        configuration.setLocales(new LocaleList(locale));

        return ctx.createConfigurationContext(configuration);
    }


}
