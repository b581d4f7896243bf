// Stand-in for DataFixerUpper's DataResult: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

public final class DataResult<R> {
    private final R value;
    private final String message;

    private DataResult(R value, String message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        // Unlike DataFixerUpper, which keeps the message supplier and calls it only when the
        // message is read, this stub calls it at once. Its errors also carry no partial value and
        // no lifecycle.
        return new DataResult<>(null, message.get());
    }

    public boolean isError() {
        return message != null;
    }

    public Optional<Error> error() {
        return isError() ? Optional.of(new Error(message)) : Optional.empty();
    }

    public R getOrThrow() {
        return getOrThrow(IllegalStateException::new);
    }

    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (isError()) throw exception.apply(message);
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        return isError() ? new DataResult<>(null, message) : success(f.apply(value));
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
        return isError() ? new DataResult<>(null, message) : f.apply(value);
    }

    public DataResult<R> mapError(Function<String, String> f) {
        return isError() ? new DataResult<>(null, f.apply(message)) : this;
    }

    @Override
    public String toString() {
        return isError() ? "DataResult.error[" + message + "]" : "DataResult.success[" + value + "]";
    }

    public record Error(String message) {}
}
