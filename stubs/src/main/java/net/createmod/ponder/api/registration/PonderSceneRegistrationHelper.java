// Stand-in for Ponder's PonderSceneRegistrationHelper: plain, called members only.
package net.createmod.ponder.api.registration;

import java.util.function.Function;

public interface PonderSceneRegistrationHelper<T> {
    <S> PonderSceneRegistrationHelper<S> withKeyFunction(Function<S, T> keyGen);

    @SuppressWarnings("unchecked")
    MultiSceneBuilder forComponents(T... components);
}
