package me.goldze.mvvmhabit.binding.command;

/**
 * Command bound from a layout (e.g. onClickCommand): runs its action when executed.
 */
public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
