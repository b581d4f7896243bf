// Stand-in for NeoForge's AttachmentHolder: the attachment map behind block entities.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public abstract class AttachmentHolder implements IAttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @Override
    public boolean hasData(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        // The supplier is not given the holder, unlike NeoForge, whose default factory receives
        // it.
        return (T) attachments.computeIfAbsent(type, t -> type.defaultValueSupplier.get());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> @Nullable T setData(AttachmentType<T> type, T data) {
        return (T) attachments.put(type, Objects.requireNonNull(data));
    }
}
