package app.game.strategy;

import com.bridedor.thelaststick.R;

/**
 * AchievementChecker reads the names: P marks progress (every finished game against the AI), and
 * W plus the level initial plus C or O a human win at that level under classic or original rules.
 */
public enum AchievementId {
    P1(1, R.string.achievement_p1_name, R.string.achievement_p1_description),
    P10(10, R.string.achievement_p10_name, R.string.achievement_p10_description),
    P100(100, R.string.achievement_p100_name, R.string.achievement_p100_description),
    WEC(1, R.string.achievement_wec_name, R.string.achievement_wec_description),
    WNC(1, R.string.achievement_wnc_name, R.string.achievement_wnc_description),
    WHC(1, R.string.achievement_whc_name, R.string.achievement_whc_description),
    WEO(1, R.string.achievement_weo_name, R.string.achievement_weo_description),
    WNO(1, R.string.achievement_wno_name, R.string.achievement_wno_description),
    WHO(1, R.string.achievement_who_name, R.string.achievement_who_description);

    private final int target;
    private final int nameRes;
    private final int descriptionRes;

    AchievementId(int target, int nameRes, int descriptionRes) {
        this.target = target;
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
    }

    public int getTarget() {
        return target;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }
}
