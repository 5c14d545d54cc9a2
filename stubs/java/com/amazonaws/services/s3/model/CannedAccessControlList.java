// Stand-in for the AWS SDK's com.amazonaws.services.s3.model.CannedAccessControlList; the local
// bucket folder has no access control, so the value is only carried along.
package com.amazonaws.services.s3.model;

public enum CannedAccessControlList {
    PublicRead
}
