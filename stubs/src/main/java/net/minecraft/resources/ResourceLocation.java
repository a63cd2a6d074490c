// Stand-in for the game's namespaced id (Minecraft 1.18.2 API, SRG names): only members the mod calls.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String id) {
        int colon = id.indexOf(':');
        this.namespace = colon > 0 ? id.substring(0, colon) : "minecraft";
        this.path = colon >= 0 ? id.substring(colon + 1) : id;
        check();
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace.isEmpty() ? "minecraft" : namespace;
        this.path = path;
        check();
    }

    private void check() {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9/._-]*"))
            throw new ResourceLocationException("Non [a-z0-9/._-] character in id " + namespace + ":" + path);
    }

    /** tryParse: null where the text is no valid id. */
    public static ResourceLocation m_135820_(String id) {
        try { return new ResourceLocation(id); } catch (ResourceLocationException e) { return null; }
    }

    public String m_135827_() { return namespace; }
    public String m_135815_() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }

    /**
     * The game's exception is the top-level class net.minecraft.ResourceLocationException, not
     * this nested one.
     */
    public static class ResourceLocationException extends RuntimeException {
        public ResourceLocationException(String message) { super(message); }
    }
}
