// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.world.damagesource;

public enum StunType { NONE, SHORT, LONG, HOLD, KNOCKDOWN, NEUTRALIZE, FALL }
