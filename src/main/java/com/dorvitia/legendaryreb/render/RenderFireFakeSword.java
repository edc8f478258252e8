/*
 * Renders the FireFakeSword entity with the base EntityRenderer behaviour, overriding only m_5478_
 * to return one fixed texture location for every instance.
 */
package com.dorvitia.legendaryreb.render;

import com.dorvitia.legendaryreb.entity.FireFakeSword;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class RenderFireFakeSword extends EntityRenderer<FireFakeSword> {


    protected RenderFireFakeSword(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull FireFakeSword fireFakeSword) {
        // No namespace is given, so this location resolves in the default minecraft namespace
        // rather than legendaryreb.
        return new ResourceLocation("textures/particle/firetachi_flame.png");
    }
}
