// Stand-in for the game's namespaced id under its newer plain name (as crlib calls it); shares ResourceLocation's state.
package net.minecraft.resources;

public class Identifier extends ResourceLocation {
    public Identifier(String namespace, String path) { super(namespace, path); }

    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }

    public static Identifier parse(String id) {
        ResourceLocation r = new ResourceLocation(id);
        return new Identifier(r.m_135827_(), r.m_135815_());
    }

    public static Identifier tryParse(String id) {
        try { return parse(id); } catch (ResourceLocationException e) { return null; }
    }

    public static Identifier of(ResourceLocation id) {
        return id == null || id instanceof Identifier ? (Identifier) id : new Identifier(id.m_135827_(), id.m_135815_());
    }
}
