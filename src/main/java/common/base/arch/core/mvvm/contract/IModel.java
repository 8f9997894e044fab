package common.base.arch.core.mvvm.contract;

/**
 * Marks a model class; BaseModel implements it.
 */
public interface IModel {
}
