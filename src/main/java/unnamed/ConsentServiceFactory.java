/*
 * Builds a consent request for an activity: zzb unwraps an Application holder and a ConsentService
 * supplier into a ready instance, and requestConsentInfo then decides whether this device counts
 * as a test device before running ConsentRequestTask. requestConsentInfo needs contextHolder to be
 * the Application itself, as zzb sets it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConsentServiceFactory implements SupplierFactory {

    public final Object serviceHolder;
    public final Object contextHolder;

    public ConsentServiceFactory(CopyOnWriteArrayList list, ItemResult provider){
        this.serviceHolder = list;
        this.contextHolder = provider;
    }

    public ConsentServiceFactory(Object contextHolder, Object serviceHolder){
        this.contextHolder = contextHolder;
        this.serviceHolder = serviceHolder;
    }

    @Override
    public ConsentServiceFactory zzb(){
        // A holder of the wrong type throws ClassCastException here.
        var a = (Application) ((ApplicationHolder) contextHolder).application;
        var r = (ConsentService) ((InstanceSupplier) serviceHolder).zzb();
        return new ConsentServiceFactory(a,r);
    }

    public PinDialogState requestConsentInfo(Activity activity, final RequestParams params) {
        // getClass acts as a null check, so a null params throws before any work.
        params.getClass();
        final Application application = (Application) this.contextHolder;
        StatsInput testDeviceHelper = new StatsInput(application, (byte) 3);
        // True when the environment check passes or the stored item list holds this device's id.
        boolean isForceTestUserInEea = DeviceInfo.isTestEnvironment()
                || ((ArrayList) testDeviceHelper.items).contains(DeviceIdUtils.getDeviceId((Context) testDeviceHelper.context));
        BillingFlowArgs billingFlowArgs = new BillingFlowArgs(isForceTestUserInEea, testDeviceHelper);
        return ConsentRequestTask.execute(new ConsentRequestTask(this, activity, billingFlowArgs, params));
    }

}
