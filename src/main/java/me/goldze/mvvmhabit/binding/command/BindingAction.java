package me.goldze.mvvmhabit.binding.command;

/**
 * The action a {@link BindingCommand} runs.
 */
public interface BindingAction {
    void call();
}
