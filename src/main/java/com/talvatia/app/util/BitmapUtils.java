package com.talvatia.app.util;

import android.content.Context;

import com.talvatia.app.GoldApp;

/**
 * Both lookups return 0 when there is no context or app instance, and also when no drawable of
 * that name exists in this package.
 */
public class BitmapUtils {

    public static int getDrawableId(String name, Context context)
    {
        int i = 0;
        if( context != null )
        {
            i = context.getResources().getIdentifier(
                    name,
                    "drawable",
                    context.getPackageName() );
        }
        return i;
    }

    public static int getDrawableIdFromApp(String name)
    {
        int i = 0;
        if( GoldApp.getInstance() != null )
        {
            i = GoldApp.getInstance().getResources().getIdentifier(name, "drawable", GoldApp.getInstance().getPackageName() );
        }
        return i;
    }

}
