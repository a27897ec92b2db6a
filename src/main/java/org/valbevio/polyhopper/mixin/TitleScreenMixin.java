/*
 * Appends one info log line, written through the shared PolyHopper logger, to the end of the
 * target class's init method.
 */
package org.valbevio.polyhopper.mixin;

import net.minecraft.class_442;

import org.valbevio.polyhopper.PolyHopper;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_442.class)
public class TitleScreenMixin {

    /**
     * TAIL injects before init's final return, so logging runs after the existing body.
     */
    @Inject(at = @At("TAIL"), method = "init")
    public void polyhopper$onInit(CallbackInfo ci) {
        PolyHopper.LOGGER.info("This line is printed by an example mod mixin!");
    }
}
