/*
 * getInstance builds the registry on its first call and keeps that first context for later calls.
 * getAchievement then reads both strings and the stored progress anew on every call, so each
 * returned Achievement carries the count at that moment.
 */
package app.game.strategy;

import android.content.Context;

/**
 * One instance per process. Builds each achievement from its strings and its Stats count.
 */
public class AchievementRegistry {
    private static AchievementRegistry instance = null;

    private final Context context;

    private AchievementRegistry(Context context) {
        this.context = context;
    }

    public static AchievementRegistry getInstance(Context context) {
        if(instance == null) {
            // A context passed to any later call is ignored.
            instance = new AchievementRegistry(context);
        }
        return instance;
    }

    public Achievement getAchievement(AchievementId type) {
        return new Achievement(type, context.getString(type.getNameRes()),
                context.getString(type.getDescriptionRes()), Stats.getInstance(context).getProgress(type));
    }
}
