/*
 * Holds one egg definition, filled either by Gson through the no-argument constructor or by the
 * full constructor. The getters supply defaults when the color mode or a multiplier is absent.
 */
package net.zenlavio.crlib.util;

public class EggData {
    /**
     * Gson matches JSON keys to these field names, such as "fluidId" or "rMul".
     */
    private String chickenName;
    private String id;
    private String fluidId;
    private String texture;
    private String colorMode;


    private Integer r;
    private Integer g;
    private Integer b;

    private Float rMul;
    private Float gMul;
    private Float bMul;

    public EggData() {}

    /**
     * The parameter order puts texture before fluidId, unlike the field order.
     */
    public EggData(
            String chickenName,
            String id,
            String texture,
            String fluidId,
            String colorMode,
            Integer r, Integer g, Integer b,
            Float rMul, Float gMul, Float bMul
    ) {
        this.chickenName = chickenName;
        this.id = id;
        this.texture = texture;
        this.fluidId = fluidId;
        this.colorMode = colorMode;



        this.r = r;
        this.g = g;
        this.b = b;

        this.rMul = rMul;
        this.gMul = gMul;
        this.bMul = bMul;
    }

    public String getId() { return id; }
    public String getFluidId() { return fluidId; }
    public String getTexture() { return texture; }
    public String getChickenName() { return chickenName; }

    /**
     * A definition with no colorMode is treated as "MULTIPLY".
     */
    public String getColorMode() {
        return colorMode != null ? colorMode : "MULTIPLY";
    }



    /**
     * Unlike the multipliers, these have no default and return null when absent.
     */
    public Integer getR() { return r; }
    public Integer getG() { return g; }
    public Integer getB() { return b; }

    /**
     * An absent multiplier reads as 1f.
     */
    public float getRMul() { return rMul != null ? rMul : 1f; }
    public float getGMul() { return gMul != null ? gMul : 1f; }
    public float getBMul() { return bMul != null ? bMul : 1f; }
}
