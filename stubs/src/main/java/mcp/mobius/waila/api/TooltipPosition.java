// Stand-in for Jade's tooltip parts, top to bottom.
package mcp.mobius.waila.api;

public enum TooltipPosition { HEAD, BODY, TAIL }
