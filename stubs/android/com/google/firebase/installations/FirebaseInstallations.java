// Stand-in for Firebase's FirebaseInstallations (com.google.firebase:firebase-installations), which
// no registry reached here serves. b: registers the installation, giving it a random installation
// id the first time; later calls keep the id.
package com.google.firebase.installations;

import java.util.UUID;

public final class FirebaseInstallations {
    private String installationId;

    public static synchronized void b(FirebaseInstallations installations) {
        if (installations.installationId == null) {
            installations.installationId = UUID.randomUUID().toString();
        }
    }
}
