/*
 * Gives static access to game settings. Difficulty ids and the per-difficulty grid dimensions come
 * from app resources. The chosen difficulty and the set package name are kept in the private
 * "preferences" file. A difficulty id is mapped to its position in the dif_id array, and that
 * position indexes the two dimension arrays that run parallel to it; the maximum level count is
 * the product of the two dimensions.
 */
package com.pj.vmt;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {

    static private int OFFSET_X;
    static private int OFFSET_Y;

    static public int getDifficultyCount(Context context) {
        return context.getResources().getInteger(R.integer.dif_count);
    }

    static public int[] getDifficulties(Context context) {
        return context.getResources().getIntArray(R.array.dif_id);
    }

    static public void setDifficulty(Context context, int difficulty) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("difficulty", difficulty);
        // commit writes synchronously, so a getDifficulty call that follows sees the new value.
        editor.commit();
    }

    static public int getDifficulty(Context context) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved. If 0 is not in the dif_id array, the count
        // lookups then return 0.
        return sp.getInt("difficulty", 0);
    }

    static public void setSetPackageName(Context context, SetBase set) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("set", set.getPackageName());
        editor.commit();
    }

    static public String getSetPackageName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        return sp.getString("set", "");
    }

    static public int getCount_G(Context context) {
        return getCount_G(context, getDifficulty(context));
    }

    static public int getCount_L(Context context) {
        return getCount_L(context, getDifficulty(context));
    }

    /**
     * Linear search for the first position that holds value. It returns -1 when the value is
     * absent, including for an empty array. Example: vector {3, 5, 7} with value 5 gives 1.
     */
    static public int getIndexByValue(int[] vector, int value) {
        int rc = -1;
        int index = 0;
        for (int val : vector) {
            if (val == value) {
                rc = index;
                break;
            }
            ++index;
        }
        return rc;
    }

    static public int getCount_G(Context context, int difficulty) {
        int index = getIndexByValue(getDifficulties(context), difficulty);
        // An unknown difficulty gives a count of 0, which also makes getLevel_Max 0.
        if (index == -1)
            return 0;
        int[] dim_g = context.getResources().getIntArray(R.array.dif_dimension_g);
        // The dimension array is read at the id array's index, so it must be at least as long as
        // the id array.
        return dim_g[index];
    }

    static public int getCount_L(Context context, int difficulty) {
        int index = getIndexByValue(getDifficulties(context), difficulty);
        if (index == -1)
            return 0;
        int[] dim_l = context.getResources().getIntArray(R.array.dif_dimension_l);
        return dim_l[index];
    }

    static public int getOffset_X() {
        return OFFSET_X;
    }

    static public int getOffset_Y() {
        return OFFSET_Y;
    }

    static public int getLevel_Max(Context context) {
        // Product of the two counts; for example, counts of 3 and 4 give 12 levels.
        return getCount_G(context) * getCount_L(context);
    }

    static public int getLevel_Max(Context context, int difficulty) {
        return getCount_G(context, difficulty) * getCount_L(context, difficulty);
    }
}
