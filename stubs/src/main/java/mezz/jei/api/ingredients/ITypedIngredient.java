// Stand-in for JEI's ITypedIngredient: an ingredient value with its type.
package mezz.jei.api.ingredients;

public interface ITypedIngredient<T> {
    T getIngredient();
}
