// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package org.bluray.ti;

import javax.tv.service.Service;

public interface Title extends Service {
}
