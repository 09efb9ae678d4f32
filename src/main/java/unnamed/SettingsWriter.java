/*
 * Copies the payload of a first-party or third-party record into the settings message being built,
 * calling ensureWritable before each write.
 */
package unnamed;

public final class SettingsWriter extends SettingsBuilder {
    public final void applyFirstPartyRecord(FirstPartyRecord firstPartyRecord) {
        ensureWritable();
        SettingsMessage.setFirstParty((SettingsMessage) this.instance, (FirstPartyData) firstPartyRecord.getPayload());
    }

    public final void applyThirdPartyRecord(ThirdPartyRecord thirdPartyRecord) {
        ensureWritable();
        SettingsMessage.setThirdParty((SettingsMessage) this.instance, (ThirdPartyData) thirdPartyRecord.getPayload());
    }

    public SettingsWriter(SettingsParent settingsParent) {
        super(settingsParent);
    }
}
