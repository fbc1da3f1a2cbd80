package tasks;

/** Play services' task completion listener, as the remote-config fetch listener implements it. */
public interface OnCompleteListener extends com.google.android.gms.tasks.OnCompleteListener<Object> {
}
