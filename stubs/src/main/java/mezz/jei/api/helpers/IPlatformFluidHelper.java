// Stand-in for JEI's IPlatformFluidHelper: handed to fluid subtype registration.
package mezz.jei.api.helpers;

public interface IPlatformFluidHelper<T> {
}
