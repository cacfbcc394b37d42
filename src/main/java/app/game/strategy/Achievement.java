package app.game.strategy;

public class Achievement {
	private AchievementId type;
	private String name;
	private String label;
	private int requirement;

	public Achievement(AchievementId prototype, String name, String label, int requirement){
		this.type = prototype;
		this.name = name;
		this.label = label;
		this.requirement = requirement;
	}

	public String getLabel() {
		return this.label;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Unlocked once requirement reaches the type's target, and an equal value counts.
	 */
	public boolean isUnlocked() {
		return requirement >= type.getTarget();
	}

	public String toString() {
		return "AchievementLocalized[" + this.name + "]";
	}
}
