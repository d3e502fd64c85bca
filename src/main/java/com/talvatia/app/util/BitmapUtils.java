/*
 * Looks up a drawable resource id by name, either through a given Context or through the GoldApp
 * instance. Each returns 0 when its source is null, and getIdentifier also returns 0 when no
 * drawable has that name, so callers must treat 0 as not found.
 */
package com.talvatia.app.util;

import android.content.Context;

import com.talvatia.app.GoldApp;

public class BitmapUtils {

    public static int getDrawableId(String name, Context context)
    {
        int id = 0;
        if( context != null )
        {
            id = context.getResources().getIdentifier(
                    name,
                    "drawable",
                    context.getPackageName() );
        }
        return id;
    }

    public static int getDrawableIdFromApp(String name)
    {
        int id = 0;
        if( GoldApp.getInstance() != null )
        {
            id = GoldApp.getInstance().getResources().getIdentifier(name, "drawable", GoldApp.getInstance().getPackageName() );
        }
        return id;
    }

}
