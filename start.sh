#!/usr/bin/env bash
# Starts the stand-in server, then the app under Robolectric from its launcher activity; prints the
# screen that shows and saves a screenshot to target/screenshot.png.
set -euo pipefail
cd "$(dirname "$0")"
java stubs/server/StandInServer.java 8866 &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
