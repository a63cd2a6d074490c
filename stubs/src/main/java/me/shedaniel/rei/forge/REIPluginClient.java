// Stand-in for REI's client plugin annotation (Forge): REI loads each class that carries it.
package me.shedaniel.rei.forge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface REIPluginClient {
}
