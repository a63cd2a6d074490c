package net.zenlavio.chickenroost.pipe;

/**
 * Each tier raises items, fluid and energy fourfold and doubles the length limit, e.g. TIER2 to
 * TIER3 goes from 4 to 16 items per second and from 16 to 32 length.
 */
public enum PipeTier {
	TIER1(1, 250, 8, 256),
	TIER2(4, 1000, 16, 1024),
	TIER3(16, 4000, 32, 4096),
	TIER4(64, 16000, 64, 16384),
	TIER5(256, 64000, 128, 65536);

	/** Items moved per second. */
	public final int itemsPerSecond;
	/** Fluid (or gas) moved per second. */
	public final int fluidPerSecond;
	/** Maximum pipe length. */
	public final int maxLength;
	/** Energy moved per tick. */
	public final int energyPerTick;

	PipeTier(int itemsPerSecond, int fluidPerSecond, int maxLength, int energyPerTick) {
		this.itemsPerSecond = itemsPerSecond;
		this.fluidPerSecond = fluidPerSecond;
		this.maxLength = maxLength;
		this.energyPerTick = energyPerTick;
	}
}
