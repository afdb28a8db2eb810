#!/usr/bin/env bash
# Starts the app's launcher activity under Robolectric (native graphics) and writes screenshots to
# target/screenshots/. Extra args go to Maven, e.g. -Dapp.click=btn_next
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
ls -l target/screenshots/
