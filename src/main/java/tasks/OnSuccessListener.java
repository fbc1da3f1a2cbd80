package tasks;

/** Play services' task success listener, as the remote-config fetch listener implements it. */
public interface OnSuccessListener extends com.google.android.gms.tasks.OnSuccessListener<Object> {
}
