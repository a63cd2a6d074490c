// Stand-in for GeckoLib's play state.
package software.bernie.geckolib3.core;

public enum PlayState { CONTINUE, STOP }
