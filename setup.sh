#!/usr/bin/env bash
# Installs and starts what the build and the tests need on this machine: Debian's aapt and framework
# resources (the build packages the app's resources with them) and parse-server on PostgreSQL.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
bash parse-server/up.sh
