/*
 * Runs one of two cleanup steps on a PlayCoreServiceConnection, chosen by kind. Kind 0 unbinds
 * from the service if one is connected and then releases the connection; any other kind unlinks
 * the connection's death listener from the service binder and marks it unbound. It uses the
 * no-completer constructor, so an exception thrown here is swallowed by CallbackTask.run.
 */
package play.core.protocol;

import y1.DeathRecipientTask;

public final class ServiceCleanupTask extends CallbackTask {
    public final int kind;
    public final Object payload;

    public ServiceCleanupTask(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // play.core.protocol.CallbackTask
    public final void execute() {
        Object obj2 = this.payload;
        int i10 = this.kind;
        switch (i10) {
            case 0:
                PlayCoreServiceConnection playCoreServiceConnection = (PlayCoreServiceConnection) obj2;
                // After unbinding, service is null, so running kind 0 again only releases the
                // connection.
                if (playCoreServiceConnection.service != null) {
                    playCoreServiceConnection.logger.log("Unbind from service.", new Object[0]);
                    playCoreServiceConnection.context.unbindService(playCoreServiceConnection.serviceConnection);
                    playCoreServiceConnection.bound = false;
                    playCoreServiceConnection.service = null;
                    playCoreServiceConnection.serviceConnection = null;
                }
                playCoreServiceConnection.releaseConnection();
                return;
            // Here the payload is a DeathRecipientTask whose connection field holds the
            // PlayCoreServiceConnection.
            default:
                DeathRecipientTask deathRecipientTask = (DeathRecipientTask) obj2;
                PlayCoreServiceConnection playCoreServiceConnection2 = (PlayCoreServiceConnection) deathRecipientTask.connection;
                playCoreServiceConnection2.logger.log("unlinkToDeath", new Object[0]);
                // This kind expects service to be set; a null service throws NullPointerException,
                // which run catches and drops.
                playCoreServiceConnection2.service.asBinder().unlinkToDeath(playCoreServiceConnection2.deathListener, 0);
                PlayCoreServiceConnection playCoreServiceConnection3 = (PlayCoreServiceConnection) deathRecipientTask.connection;
                // Unlike kind 0, serviceConnection is left in place and no release is made.
                playCoreServiceConnection3.service = null;
                playCoreServiceConnection3.bound = false;
                return;
        }
    }
}
